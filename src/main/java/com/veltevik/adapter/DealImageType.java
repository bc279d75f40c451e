package com.veltevik.adapter;

/**
 * Which of a deal's images a list row shows: MAIN is the deal's own image, MOBILE and COL_3 prefer the
 * deal's mobile and three-column images where it has them.
 */
public enum DealImageType {
	MAIN,
	MOBILE,
	COL_3
}
