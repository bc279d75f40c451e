/*
 * Builds a two-level sort menu: the top "Sort" entry holds one CategorySortMenu per child of the
 * given category, and each of those holds SortOptionMenu leaves built from the ORDER enum. One
 * option per category is kept checked, and the category entry reports that option's label as its
 * name and its sort key as its data, so reading a category's current sort means reading its
 * checked child. ORDER.create maps a stored key back to a constant, falling back to date order.
 */
package com.veltevik.view;

import com.veltevik.type.Category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SortMenu extends Menu.DefaultMenu { 
    private final String title = "Sort";
    private List<Menu> children = new ArrayList<>();

    private Category category;

    /**
     * A category without children leaves the child list empty. Every child gets the same
     * defaultOrder, so all categories start on the same option.
     */
    public SortMenu(Category category,ORDER defaultOrder){
        this.category = category;
        if( category.hasChildren() ){
            for(Category child : category.children){
                children.add(new CategorySortMenu(child,defaultOrder));
            }
        }
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getSerialNumber() {
        return 0;
    }

    @Override
    public String getData() {
        return null;
    }



    @Override
    public boolean hasChild() {
        return true;
    }

    @Override
    public List<Menu> getChild() {
        return children;
    }

    @Override
    public TYPE getType() {
        return TYPE.SUB;
    }


    /**
     * Static nested, so it keeps no reference to a SortMenu; its options list is the child list
     * the menu exposes.
     */
    static class CategorySortMenu extends Menu.DefaultMenu{

        CategorySortMenu(Category category,ORDER defaultOrder){
            this.category = category;
            // Any other ORDER is added as the default option, followed by date and popular.
            switch( defaultOrder ){
                // A date or popular default gives two options with the default first; any other
                // order gives three, e.g. ORDER_BY_LOWPRICE gives lowprice, date, popular.
                case ORDER_BY_DATE:
                    options.add(new SortOptionMenu(ORDER.ORDER_BY_DATE.getName(), ORDER.ORDER_BY_DATE.getType()));
                    options.add(new SortOptionMenu(ORDER.ORDER_BY_POPULAR.getName(), ORDER.ORDER_BY_POPULAR.getType()));
                    break;
                case ORDER_BY_POPULAR:
                    options.add(new SortOptionMenu(ORDER.ORDER_BY_POPULAR.getName(), ORDER.ORDER_BY_POPULAR.getType()));
                    options.add(new SortOptionMenu(ORDER.ORDER_BY_DATE.getName(), ORDER.ORDER_BY_DATE.getType()));
                    break;
                default:
                    options.add(new SortOptionMenu(defaultOrder.getName(), defaultOrder.getType()));
                    options.add(new SortOptionMenu(ORDER.ORDER_BY_DATE.getName(), ORDER.ORDER_BY_DATE.getType()));
                    options.add(new SortOptionMenu(ORDER.ORDER_BY_POPULAR.getName(), ORDER.ORDER_BY_POPULAR.getType()));
                    break;
            }

            // Checks the first option, which is the default order added above; without this no
            // option is checked and getName has nothing to read.
            setCheckChildIndex(0);
        }

        /**
         * Field initializers run before the constructor body, so this list already exists when the
         * constructor fills it even though it is declared below.
         */
        private List<Menu> options = new ArrayList<>();
        private Category category;

        @Override
        public String getName() {
            return getCheckedChild().getName();
        }

        @Override
        public int getSerialNumber() {
            return category.srl;
        }

        @Override
        public Object getData() {
            return getCheckedData();
        }

        public String getCheckedData(){
            return getCheckedChild().getData().toString();
        }

        @Override
        public boolean hasChild() {
            return true;
        }

        @Override
        public List<Menu> getChild() {
            return options;
        }

        /**
         * Returns the first checked option in list order, or null when none is checked.
         */
        @Override
        public Menu getCheckedChild() {
            for( Menu menu : options){
                if( menu.isChecked() ){
                    return menu;
                }
            }

            return null;
        }

        @Override
        public void setCheckChild(int pos) {
            super.setCheckChild(pos);
        }

        /**
         * Checks the option at pos and unchecks every other one; a pos outside 0..size-1 leaves
         * none checked.
         */
        @Override
        public void setCheckChildIndex(int pos) {
            for(int i=0; i< options.size();i++){
                options.get(i).setChecked( i == pos);
            }
        }

        @Override
        public TYPE getType() {
            return TYPE.SUB;
        }

        /**
         * Inner class, so each option keeps a reference to the CategorySortMenu that built it; it
         * is a leaf whose data is the ORDER key string.
         */
        class SortOptionMenu extends Menu.DefaultMenu{
            String sortKey;
            String label;

            SortOptionMenu(String label,String key){
                this.sortKey = key;
                this.label = label;
            }

            @Override
            public String getName() {
                return label;
            }

            @Override
            public int getSerialNumber() {
                return 0;
            }

            @Override
            public Object getData() {
                return sortKey;
            }

            @Override
            public boolean hasChild() {
                return false;
            }

            @Override
            public List<Menu> getChild() {
                return null;
            }

            @Override
            public TYPE getType() {
                return TYPE.SUB;
            }
        }
    }

    public static enum  ORDER {
        ORDER_BY_DATE("최신순","date"),
        ORDER_BY_POPULAR("추천순","popular"),
        ORDER_BY_LOWPRICE("저가순","lowprice"),
        ORDER_BY_SATISFACTION("만족도순","satisfaction"),
        ORDER_BY_REVIEWS("후기순","reviews");

        private String label;
        private String key;

        ORDER(String label,String key){
            this.label = label;
            this.key = key;
        }

        public String getName(){
            return label;
        }

        public String getType(){
            return key;
        }

        /**
         * Scans every constant and keeps the last one whose key equals the argument; an unknown or
         * null key leaves the ORDER_BY_DATE start value, e.g. create("reviews") gives
         * ORDER_BY_REVIEWS and create("price") gives ORDER_BY_DATE.
         */
        public static ORDER create(String key){
            ORDER order =  ORDER_BY_DATE;

            for( ORDER o : ORDER.values()){
                order = ( o.getType().equals(key)) ? o : order;
            }

            return order;
        }

    }
}
