package com.obmemex.po;

import com.obmemex.oa.objects.OAObjectList;

/**
 * 请购单头列表
 */
public class PoRequestHeadList extends OAObjectList {

}
