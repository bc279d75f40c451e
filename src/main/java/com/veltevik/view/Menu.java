/*
 * Describes a checkable menu entry that may hold child entries identified by serial numbers,
 * either as a main menu or a sub menu. DefaultMenu keeps the checked flag and builds child
 * selection on top of hasChild and getChild, which subclasses supply. Selecting through
 * setCheckChild or setCheckChildIndex rewrites every child's checked flag, and getCheckedChild
 * reads the result back.
 */
package com.veltevik.view;

import android.widget.Checkable;

import java.util.List;

public interface Menu  extends Checkable{
	public static enum TYPE{
		MAIN,
		SUB
	}

    public void setCheckChild(int serialNumber);

    public void setCheckChildIndex(int index);

    public boolean hasChild();

    public String getName();

    public TYPE getType();

    public Object getData();

    public int getSerialNumber();

    public List<Menu> getChild();
    
    public Menu findBySerialNumber(int serialNumber);
    public Menu getCheckedChild();

    /** 기본 공통 메뉴 재사용 구현 **/
    public static abstract class DefaultMenu implements Menu {

        private boolean checked = false;

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean isChecked() {
            return this.checked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked());
        }
        
        @Override
        public Menu getCheckedChild(){
        	// Falls back to this menu itself when there are no children or none is checked; if
        	// several are checked, the first in list order wins.
        	Menu result = this;
        	if(hasChild()){
        		for(Menu child : getChild()){
        			if(child.isChecked()){
        				result = child;
        				break;
        			}
        		}
        	}
        	return result;
        }

        @Override
        public void setCheckChild(int serialNumber) {

            if(hasChild()){
                for(Menu child: getChild()){
                    // Every child with a matching serial is checked and all others cleared; a
                    // serial that matches none leaves every child unchecked.
                    child.setChecked(child.getSerialNumber() == serialNumber);
                }
            }
        }

        @Override
        public void setCheckChildIndex(int index) {
            if(hasChild()){
                for(int i=0;i < getChild().size();i++){
                	// An index outside the list unchecks all children.
                	getChild().get(i).setChecked(i==index);
                }
            }
        }
        
        @Override
        public Menu findBySerialNumber(int serialNumber){
        	Menu result = null;
        	// Returns the first child with the serial, or null; unlike the methods above it does
        	// not check hasChild, so getChild must return a list here.
        	for(Menu child : getChild()){
        		if(serialNumber == child.getSerialNumber()){
        			result = child;
        			break;
        		}
        	}
        	return result;
        }
    }
}
