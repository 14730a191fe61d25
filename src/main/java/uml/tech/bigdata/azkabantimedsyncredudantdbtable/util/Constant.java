/*
 * Holds a shared list of the 34 province-level region names. Arrays.asList makes it fixed-size, so
 * add or remove throws UnsupportedOperationException.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.util;

import java.util.Arrays;
import java.util.List;

public class Constant {

    /**
     * 省级行政区名称, 与地址服务返回的写法一致
     */
    public static final List<String> provinces = Arrays.asList(
            "北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省", "吉林省", "黑龙江省",
            "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省",
            "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省", "云南省",
            "西藏自治区", "陕西省", "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区", "台湾省",
            "香港特别行政区", "澳门特别行政区");
}
