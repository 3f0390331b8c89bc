/*
 * Groups three RichTextCacheDataBean references, jieshao, feiyong and goumai, in one Serializable
 * object. Each starts as null, and serializing the bean writes whichever are set, so that type
 * must be serializable at that time.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class NormalFuWuCacheDataBean implements Serializable {
    private RichTextCacheDataBean jieshao;

    public RichTextCacheDataBean getJieshao() {
        return jieshao;
    }

    public void setJieshao(RichTextCacheDataBean jieshao) {
        this.jieshao = jieshao;
    }

    public RichTextCacheDataBean getFeiyong() {
        return feiyong;
    }

    public void setFeiyong(RichTextCacheDataBean feiyong) {
        this.feiyong = feiyong;
    }

    public RichTextCacheDataBean getGoumai() {
        return goumai;
    }

    public void setGoumai(RichTextCacheDataBean goumai) {
        this.goumai = goumai;
    }

    private RichTextCacheDataBean feiyong;
    private RichTextCacheDataBean goumai;

}
