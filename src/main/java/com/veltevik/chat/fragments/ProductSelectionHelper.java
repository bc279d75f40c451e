/*
 * Static notify hooks for picking a product, or a product with its cart item, each given a
 * ListFragment.OnProductSelectionListener; the class is abstract, so it cannot be instantiated.
 */
package com.veltevik.chat.fragments;

import com.veltevik.chat.listitems.CartItem;
import com.veltevik.chat.listitems.TmonProduct;

public abstract class ProductSelectionHelper {

    public static void notifyProductSelected(
            ListFragment.OnProductSelectionListener imp, TmonProduct product) {
    }

    public static void notifyCartItemSelected(
            ListFragment.OnProductSelectionListener imp, TmonProduct product, CartItem cartItem) {
    }
}
