// Stand-in for a page that offers share channels, by its name.
package com.yy.hiyo.share.base;

public interface ISharePage {
    String getPageName();
}
