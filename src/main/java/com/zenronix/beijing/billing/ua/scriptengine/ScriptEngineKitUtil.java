/*
 * Keeps one compiled output script per file type and converts its result with
 * ScriptEngineKit.toInt, so false becomes -1 and true becomes 0.
 */
package com.zenronix.beijing.billing.ua.scriptengine;

import java.util.HashMap;

import javax.script.CompiledScript;
import javax.script.ScriptException;

/**
 * The output scripts (ua_dst_cdr, ua_dst_qtable) per file type; a negative result is an error
 * code.
 */
public class ScriptEngineKitUtil extends ScriptEngineBase {
	private final HashMap<String, CompiledScript> scripts = new HashMap<String, CompiledScript>();

	public ScriptEngineKitUtil() throws ScriptException {
		super();
	}

	public void compileRuleCdrCondition(String fileType, String js) throws ScriptException {
		scripts.put(fileType, jsCompile.compile(js));
	}

	/**
	 * The file type must have been compiled first; otherwise get returns null and eval throws
	 * NullPointerException.
	 */
	public int evalRuleCdrCondition(String fileType) throws ScriptException {
		return ScriptEngineKit.toInt(scripts.get(fileType).eval());
	}
}
