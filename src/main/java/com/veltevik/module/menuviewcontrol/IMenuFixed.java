package com.veltevik.module.menuviewcontrol;

/**
 * 고정형 메뉴의 인터페이스
 */
public interface IMenuFixed extends IMenu {
}
