/*
 * Gson model of a group request as sent by the game. The same object is passed back through its
 * callback in onResponse and is serialized whole when it goes out as a notification.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

/**
 * Every constructor parameter has a default, so the JVM class gets a no-argument constructor and
 * Gson parsing keeps the field defaults below for absent keys.
 */
class GroupRequestEntity(
        @SerializedName("groupId")
        val groupId: String? = null,
        @SerializedName("uri")
        val uri: String? = null) {
    @SerializedName("seq")
    private var seq: String? = null

    @SerializedName("params")
    var params: String? = null

    @SerializedName("code")
    var code = 0

    @SerializedName("errorMsg")
    var errorMsg = ""

    @SerializedName("response")
    var response: String? = null

    @SerializedName("notify")
    var notify: String? = null

    @SerializedName("urlUtf8Encode")
    var urlUtf8Encode = false

    /**
     * Excluded by Expose so the callback never goes into the JSON: JsonParser skips fields marked
     * serialize = false.
     */
    @Expose(serialize = false, deserialize = false)
    var callback: IComGameCallAppCallBack? = null

    override fun toString(): String {
        return "GroupRequestEntity(groupId=$groupId, uri=$uri, seq=$seq, params=$params, code=$code, errorMsg='$errorMsg', response=$response, notify=$notify, useUrlUtf8Encode=$urlUtf8Encode)"
    }
}
