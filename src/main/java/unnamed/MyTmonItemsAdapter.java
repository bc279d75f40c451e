package unnamed;

import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.mytmon.dataset.MyTmonItemsDataSet;
import com.veltevik.adapter.mytmon.dataset.MyTmonSubItemKinds;
import com.veltevik.view.recyclerview.HeteroItemAdapter;
import com.veltevik.view.recyclerview.HeteroItemAdapter2;

/**
 * The older MyTmon home's list adapter: rows of MyTmonItemsDataSet, drawn by the MyTmon kinds'
 * holders first and the common kinds' (separator, terms footer) after, as the newer MyTmon list's
 * adapter does.
 */
public class MyTmonItemsAdapter extends HeteroItemAdapter2<MyTmonSubItemKinds.ID> {

    public MyTmonItemsAdapter(MyTmonItemsDataSet dataSet) {
        super(dataSet);
    }

    @Override
    public HeteroItemAdapter.ViewHolderCreator[] defaultChains() {
        return new HeteroItemAdapter.ViewHolderCreator[]{
                HeteroItemAdapter.createDefaultVHCreator(this, MyTmonSubItemKinds.ID.class),
                HeteroItemAdapter.createDefaultVHCreator(this, SubItemKinds.ID.class)
        };
    }
}
