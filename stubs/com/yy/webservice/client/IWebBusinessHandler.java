// Stand-in for the web service's handle of one open page.
package com.yy.webservice.client;

public interface IWebBusinessHandler {
}
