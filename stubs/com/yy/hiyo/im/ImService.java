// Stand-in for the IM service.
package com.yy.hiyo.im;

public interface ImService {
    ImSendService getSendService();
}
