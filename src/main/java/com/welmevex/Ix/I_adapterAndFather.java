/*
 * Callbacks an adapter uses to pass a tapped TSguangchang, or a dingdanMd5 and tsid pair, to its
 * parent.
 */
package com.welmevex.Ix;

import com.welmevex.po.TSguangchang;

/**
 * adapter和他的父activity交互接口
 * */
public interface I_adapterAndFather {
     boolean setonclickvalue(TSguangchang guangchang);
     public void addDingdan(String dingdanMd5,String tsid);
}
