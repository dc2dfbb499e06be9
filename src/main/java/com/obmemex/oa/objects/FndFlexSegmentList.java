/*
 * Loads the enabled, displayed segments of one flexfield structure, each row becoming an
 * FndFlexSegment. The structure is identified by application ID, flex code and structure number.
 * The constructor fills three placeholders in one template, and the index accessor reads the
 * result.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class FndFlexSegmentList extends OAObjectList {
    /**
     * Every placeholder sits inside quotes, so each value substituted must have its quotes
     * doubled. There is no ORDER BY, so segment order is whatever the database returns.
     */
    private static String SQL_FNDFLEX_SEGMENT_LIST =
                    " select ffsv.APPLICATION_ID," +
                           "ffsv.ID_FLEX_CODE," +
                           "ffsv.ID_FLEX_NUM," +
                           "ffsv.APPLICATION_COLUMN_NAME," +
                           "ffsv.SEGMENT_NAME," +
                           "ffsv.REQUIRED_FLAG," +
                           "ffsv.DISPLAY_SIZE," +
                           "ffsv.DEFAULT_VALUE," +
                           "ffsv.FORM_LEFT_PROMPT," +
                           "ffsv.FORM_ABOVE_PROMPT," +
                           "ffsv.FLEX_VALUE_SET_ID " +
                     "from FND_ID_FLEX_SEGMENTS_VL ffsv " +
                     "where ffsv.enabled_flag = 'Y' " +
                       "and   ffsv.display_flag = 'Y' " +
                       "and   ffsv.id_flex_num = '@FLEX_NUM_ID@' " +
                       "and   ffsv.ID_FLEX_CODE = '@FLEX_CODE_ID@' " +
                       "and   ffsv.application_id = '@APPLICATION_ID@'";

    public FndFlexSegmentList(String applicationID, String flexNumID, String flexCodeID)
        throws Exception{
        // All three arguments must be non-null and non-empty. Otherwise an exception is thrown
        // before any SQL is built.
        if( applicationID == null || flexNumID == null || flexCodeID == null ||
            applicationID.length() == 0 || flexNumID.length() == 0 || flexCodeID.length() == 0 )
            throw new Exception("FndFlexSegmentList.FndFlexSegmentList(): 参数传递错误!");
        // The placeholders are replaced one after another on the same growing string.
        String sql = PubFunc.replace(SQL_FNDFLEX_SEGMENT_LIST, "@FLEX_NUM_ID@", flexNumID.replace("'", "''"));
        sql = PubFunc.replace(sql, "@FLEX_CODE_ID@", flexCodeID.replace("'", "''"));
        sql = PubFunc.replace(sql, "@APPLICATION_ID@", applicationID.replace("'", "''"));
        this.iniOAObjectList(sql, "com.obmemex.oa.objects.FndFlexSegment");
    }

    public FndFlexSegmentList() {
        super();
    }

    /**
     * Returns null for an index outside 0..size()-1.
     */
    public FndFlexSegment getFndFlexSegment(int index){
        if( index >= 0 && index < this.size() )
            return (FndFlexSegment)this.get(index);
        else
            return null;
    }
}
