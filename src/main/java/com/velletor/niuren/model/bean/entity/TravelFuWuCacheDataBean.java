/*
 * Caches rich-text blocks: a list under luxian that starts empty, plus two single blocks, feiyong
 * and goumai, with ordinary setters. getLuxian returns the live list rather than a copy.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelFuWuCacheDataBean implements Serializable {
    private ArrayList<RichTextCacheDataBean>luxian=new ArrayList<>();
    public ArrayList<RichTextCacheDataBean> getLuxian() {
        return luxian;
    }
    /**
     * If an entry has a getDataID() value equal (by ==) to the new one, that entry's title and
     * HTML are updated and the method returns. Reaching the end of the loop means no match, and
     * canAdd is then true, so the bean is appended. For example, with ids 3 and 5 stored, adding 5
     * keeps the size at 2, and adding 7 makes it 3.
     */
    public void addLuXian(RichTextCacheDataBean luxian){
        boolean canAdd=false;
        for(RichTextCacheDataBean bean:this.luxian){
            if(bean.getDataID()==luxian.getDataID()){
                bean.setTitle(luxian.getTitle());
                bean.setHtmlData(luxian.getHtmlData());
                return;
            }
            canAdd=true;
        }
        if(this.luxian.size()==0){
            canAdd=true;
        }
        if(canAdd) {
            this.luxian.add(luxian);
        }
    }
    /**
     * This removes by index through ArrayList.remove(int), which shifts later entries down; an
     * index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void removeLuXian(int position){
        this.luxian.remove(position);
    }
    private RichTextCacheDataBean feiyong;
    private RichTextCacheDataBean goumai;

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
}
