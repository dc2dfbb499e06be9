// Stand-in: the workflow Java API's context, a database handle and its character set.
package oracle.apps.fnd.wf;

public class WFContext {
	private WFDB db;
	private String charSet;
	private String error;

	public WFContext(WFDB db, String charSet) {
		this.db = db;
		this.charSet = charSet;
	}

	public WFDB getDB() {
		return db;
	}

	public String getCharSet() {
		return charSet;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
