// Stand-in for the IM service: one send service.
package com.yy.hiyo.im;

public class DefaultImService implements ImService {
    private final ImSendService sendService = new ImSendService();

    @Override
    public ImSendService getSendService() {
        return sendService;
    }
}
