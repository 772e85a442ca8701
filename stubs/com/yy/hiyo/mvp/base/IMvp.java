// Stand-in for the app's MVP contract: the marker of a presenter.
package com.yy.hiyo.mvp.base;

public interface IMvp {
    interface IPresenter {
    }
}
