/*
 * Contract for reloading a page or loading one by id.
 */
package com.belnetra.shoppingguide.page.index.nine.presenter;

public interface NineNewPageLoader {

    void reload();

    void loadPageAt(int id);
}
