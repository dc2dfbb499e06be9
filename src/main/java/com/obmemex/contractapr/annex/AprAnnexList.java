package com.obmemex.contractapr.annex;

import com.obmemex.oa.objects.OAObjectList;

/**
 * <p>Title:审批附件维护对象</p>
 */
public class AprAnnexList extends OAObjectList {
}
