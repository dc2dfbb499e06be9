// Stand-in: the workflow engine's Java API; each call runs the wf_engine procedure of the stand-in database on the context's connection.
package oracle.apps.fnd.wf.engine;

import java.sql.CallableStatement;
import java.sql.Connection;

import oracle.apps.fnd.wf.WFContext;

public class WFEngineAPI {

	public static boolean createProcess(WFContext ctx, String itemType, String itemKey, String process) {
		return call(ctx, "{call wf_engine.createprocess(?,?,?)}", itemType, itemKey, process);
	}

	public static boolean setItemAttrText(WFContext ctx, String itemType, String itemKey, String attrName, String value) {
		return call(ctx, "{call wf_engine.setitemattrtext(?,?,?,?)}", itemType, itemKey, attrName, value);
	}

	public static boolean startProcess(WFContext ctx, String itemType, String itemKey) {
		return call(ctx, "{call wf_engine.startprocess(?,?)}", itemType, itemKey);
	}

	public static void showError(WFContext ctx) {
		System.out.println("Workflow error: " + ctx.getError());
	}

	private static boolean call(WFContext ctx, String sql, String... args) {
		try {
			Connection conn = ctx.getDB().getConnection();
			CallableStatement cs = conn.prepareCall(sql);
			for (int i = 0; i < args.length; i++) {
				cs.setString(i + 1, args[i]);
			}
			cs.execute();
			cs.close();
			conn.commit();
			return true;
		} catch (Exception ex) {
			ctx.setError(ex.getMessage());
			return false;
		}
	}
}
