/*
 * Fixed pair of a row title and a drawable resource id for its icon, as bound by DrawerAdapter.
 */
package model;

public class DrawerItem {
    public final String title;
    public final int icon;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
