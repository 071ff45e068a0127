/*
 * One method; the list holds SignUpModelsBean entries, which can go straight into an Intent.
 */
package test.jimei.interfaces;

import java.util.List;

import test.jimei.bean.SignUpModelsBean;

/**
 * 多选列表点击：回传点击位置和当前全部选中项
 */
public interface OnItemClickListener2 {
    void onItemClick(int pos, List<SignUpModelsBean.DataBeanX.DataBean> data);
}
