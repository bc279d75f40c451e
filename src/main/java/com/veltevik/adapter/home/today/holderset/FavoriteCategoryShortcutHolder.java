/*
 * Shows favorite category shortcuts as a four-column grid, at least two image rows tall, inside a
 * home row. The constructor sizes the images from the screen width and sets up a GridLayoutManager
 * with a spacing decoration. setData takes a list of CategoryRecommendData from item.data, keeps
 * it in categories, and sets a new FavoriteShortcutAdapter over it. Each cell shows its category
 * image, or a fixed more icon when the image URL is null. A cell tap looks the category up in the
 * global CategorySet and opens either the category menu or that category's screen; only the second
 * path saves the category as a favorite.
 */
package com.veltevik.adapter.home.today.holderset;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.main.MainActivity;
import com.veltevik.home.supermart.activity.SuperMartActivity;
import com.veltevik.activity.TourHomeActivity;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.home.CategoryRecommendData;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.FavoriteType;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class FavoriteCategoryShortcutHolder extends ItemViewHolder {

    /**
     * The itemView's context, used to start activities, show the toast and inflate cells.
     */
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Set by setData and indexed by the cell click handler. It is null until the first bind.
     */
    private List<CategoryRecommendData> categories;

    /**
     * Set in the constructor before any cell exists, because each cell holder reads it on
     * creation.
     */
    private int imageHeight = 0;
    private final int spanCount = 4; // number of categories to display in one line.
    private final int maxRows = 2; // max number of rows(numbers of line) to display category id 4x2 grids.
    /**
     * Spacing is added to the right of every cell except the fourth in each row, and below every
     * cell in the first maxRows - 1 rows. For example, with spacing s, position 3 gets only a
     * bottom s, and position 5, in row 1, gets only a right s.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int spacing;

        public SpaceItemDecoration(int space) {
            this.spacing = DIPManager.dp2px(space); // 디피를 픽셀 단위로 변환
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // During layouts where the view has no adapter position, this is -1. In Java (-1 + 1)
            // % 4 is 0 and -1 / 4 is 0, so such a view gets bottom spacing only.
            int position = parent.getChildAdapterPosition(view);
            // The literal 4 here matches spanCount, which is also 4.
            if( (position +1) % 4 != 0  ) // no right spacing after the last column
                outRect.right = spacing;
            if(position / spanCount < maxRows -1  ) // bottom spacing for every row but the last
                outRect.bottom = spacing;
        }
    }
    public class FavoriteShortcutItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public AsyncImageView favoriteImgView;
        public FavoriteShortcutItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            favoriteImgView = (AsyncImageView) itemView.findViewById(R.id.cat_img);
            // Applied once at creation; cells reused by the grid keep this height.
            favoriteImgView.getLayoutParams().height = imageHeight;
        }

        @Override
        public void onClick(View v) {
            // what is the item clicked?
            int position = recyclerView.indexOfChild(v);
            CategorySet categorySet = CategorySet.get() ;

            // Without a loaded category set, only a toast is shown and nothing is opened.
            if( categorySet == null ) {
                Toast.makeText(context, R.string.alert_when_no_category_set, Toast.LENGTH_SHORT).show();
                return ;
            }

            CategoryRecommendData category = categories.get(position);
            // Looked up before the branch. The more branch never uses it.
            Category parentCategory = categorySet.getCategoryBySerial(category.getCategorySrlNo());

            // A null image URL marks the more cell, which is the same test the adapter uses to
            // show the more icon.
            boolean isImgUrlLoaded = (category.getImgUrl() != null ) ? true: false;
            boolean isMoreCategoryePressed = !isImgUrlLoaded;

            if( isMoreCategoryePressed) {
                // go to moreCategory
                Intent intent = new Intent(context, MainActivity.class);

                // Opens MainActivity on the CATEGORY menu, and analytics records -1 for this cell.
                intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.CATEGORY.getAlias());
                context.startActivity(intent);
                GAManager.getInstance().setEventTrackingTodayFavoriteCategory(-1);

            } else {
                // go to parentCategoy's subcategorty
                Intent intent = new Intent();
                int categorySrlNo = parentCategory.getSrl();
                String favoriteName = parentCategory.getFavoriteName();
                String subCagetoryAlias = parentCategory.getAlias();
                // The aliases mart, wear and tour_home each open their own activity with
                // CLEAR_TOP. Any other alias opens the generic category list with SINGLE_TOP.
                if( subCagetoryAlias.equals("mart")){
                    intent.setComponent(new ComponentName(context, SuperMartActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if( subCagetoryAlias.equals("wear")){
                    intent.setComponent(new ComponentName(context, WhereWearMainActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if( subCagetoryAlias.equals("tour_home")){
                    intent.setComponent(new ComponentName(context, TourHomeActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else {

                    intent.setComponent(new ComponentName(context, CategoryDealListActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    Bundle b = new Bundle();
                    // Looked up again by the serial just read from the same category.
                    parentCategory = categorySet.getCategoryBySerial(categorySrlNo);
                    // The bundle carries the parent alias as the category and this alias as the
                    // sub-category, ordered by "popular". The parent alias is also set directly on
                    // the intent as "alias".
                    b.putString("com.veltevik.CATEGORY", parentCategory.parent_alias);
                    b.putString("com.veltevik.SUB_CATEGORY", subCagetoryAlias);
                    intent.putExtra("alias", parentCategory.parent_alias);
                    b.putString("com.veltevik.CATEGORY_MOBILE_TEXT", favoriteName);
                    b.putString("com.veltevik.ORDER_BY_DATE", "popular");
                    intent.putExtra("args", b);
                }

                // Saved before launching, for the dedicated screens and the generic list alike.
                FavoriteManager.getInstance().saveFavoriteData(FavoriteType.CATEGORY, categorySrlNo);
                context.startActivity(intent);
                // Reports the tapped child index, while the more cell reports -1 instead.
                GAManager.getInstance().setEventTrackingTodayFavoriteCategory(position);
            }




        }
    }

    public class FavoriteShortcutAdapter extends RecyclerView.Adapter<FavoriteShortcutItemHolder> {
        /**
         * This is the same list object as the holder's categories, so cell positions line up with
         * the click handler's index.
         */
        private List<CategoryRecommendData> items;           // list of categories to show
        private LayoutInflater inflater;
        private final int itemLayoutId = R.layout.favorite_category_shortcut_item;
        public FavoriteShortcutAdapter(Context context, List<CategoryRecommendData> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public FavoriteShortcutItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(itemLayoutId, parent, false);

            return new FavoriteShortcutItemHolder(view);
        }

        @Override
        public void onBindViewHolder(FavoriteShortcutItemHolder holder, int position) {

            String imgUrl = items.get(position).getImgUrl();
            // A null URL shows the bundled more icon instead of loading an image.
            if( imgUrl != null)
                holder.favoriteImgView.setUrl(imgUrl);
            else
                holder.favoriteImgView.setImageResource(R.drawable.home_favcateshort_icon_more_v39);
        }

        @Override
        public int getItemCount() {
            return  this.items.size() ;
        }
    }

    public FavoriteCategoryShortcutHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        // Example: a 1080-pixel-wide screen gives width 270 and imageHeight (int)(270 ×
        // 0.7752808988764045) = 209, so the grid is at least 418 pixels tall.
        int width = context.getResources().getDisplayMetrics().widthPixels / spanCount;
        imageHeight = (int)( width * 0.7752808988764045 );
        // The minimum counts two image rows only; decoration spacing is not included.
        recyclerView.setMinimumHeight( imageHeight * maxRows);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The argument is in dp; the decoration converts it to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
    }

    @Override
    public void setData(Item item) {
        // Unchecked cast: item.data is assumed to be a List of CategoryRecommendData.
        categories = (List<CategoryRecommendData>) item.data;
        // A new adapter is built on every bind, sharing the list just stored in categories.
        recyclerView.setAdapter(new FavoriteShortcutAdapter(context, categories));
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.favorite_category_shortcut_layout, parent, false);
            return new FavoriteCategoryShortcutHolder(itemView);
        }
    }
}
