// Stand-in: Oracle SQL functions that H2 lacks, registered in the stand-in database by db/elis/01_functions.sql.
package stubdb;

import java.math.BigDecimal;

public class OracleFunctions {

    public static BigDecimal toNumber(String text) {
        return text == null || text.trim().isEmpty() ? null : new BigDecimal(text.trim());
    }
}
