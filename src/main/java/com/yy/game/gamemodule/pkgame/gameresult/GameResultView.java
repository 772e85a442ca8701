/*
 * Declares attaching to a container at an index, detaching, releasing and setting a uid.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.ViewGroup;

public interface GameResultView {
   void attachView(ViewGroup container, int index);

   void detachView();

   void release();

   void setUid(long uid);
}
