/*
 * LoopTabLayout subclass that only stores two values for its callers: the previously selected tab
 * menu name, empty at first, and a flag, false at first, that callers set and read back.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;

public class TmonTabLayout extends LoopTabLayout {

    private String prevTabMenu= "";

    private boolean isListByTabMenu = false;

    public TmonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPrevTabMenu(String menu){
		prevTabMenu = menu;
	}
	
	public String getPrevTabMenu(){
		return prevTabMenu;
	}
	
	public void setIsListByTabMenu(boolean value){
		isListByTabMenu = value;
	}

    public boolean getIsListByTabMenu(){
		return isListByTabMenu;
	}
}
