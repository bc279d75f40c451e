package unnamed;

import com.veltevik.type.Category;
import com.veltevik.view.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The main menu of a category menu view: the category, with one menu for each child category
 * below it (as SortMenu has one sort menu for each).
 */
public class CategoryMenu extends Menu.DefaultMenu {
    private final Category category;
    private final List<Menu> children = new ArrayList<>();

    public CategoryMenu(Category category) {
        this.category = category;
        if (category.hasChildren()) {
            for (Category child : category.children) {
                children.add(new CategoryMenu(child));
            }
        }
    }

    @Override
    public String getName() {
        return category.name;
    }

    @Override
    public int getSerialNumber() {
        return category.srl;
    }

    @Override
    public Category getData() {
        return category;
    }

    @Override
    public boolean hasChild() {
        return !children.isEmpty();
    }

    @Override
    public List<Menu> getChild() {
        return children;
    }

    @Override
    public TYPE getType() {
        return TYPE.MAIN;
    }
}
