-- Oracle SQL functions that H2 lacks.
CREATE ALIAS TO_NUMBER FOR "stubdb.OracleFunctions.toNumber";
