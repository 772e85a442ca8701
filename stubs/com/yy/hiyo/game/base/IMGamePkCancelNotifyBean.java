// Stand-in for the IM PK bean IMGamePkCancelNotifyBean.
package com.yy.hiyo.game.base;

public class IMGamePkCancelNotifyBean {
}
