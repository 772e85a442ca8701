// Stand-in for the IM PK bean IMGamePkNotifyBean.
package com.yy.hiyo.game.base;

public class IMGamePkNotifyBean {
}
