// Stand-in for the honor (achievement) service.
package com.yy.appbase.service;

public interface IHonorService {
    void reportSendEmojHonorTask();
}
