/*
 * Fixed menu that also lets callers switch ordering on or off.
 */
package com.veltevik.module.menuviewcontrol;

/**
 * 카테고리(서브포함) 고정형
 */
public interface IMenuCateFixed extends IMenuFixed {
    void enableOrder(boolean available);
}
