/*
 * Home tabs, whose declaration order matches the page positions hard-coded in
 * HomePagerAdapter.getItem.
 */
package de.syvino.app.ui.home;

public enum HomeTab {
   FEED,
   EXPLORE,
   GP_NEWS,
   MORE;
}
