// Stand-in for the IM PK bean BaseGameReqBean.
package com.yy.hiyo.game.base;

public class BaseGameReqBean {
}
