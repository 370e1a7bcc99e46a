/*
 * Compiles the condition and process scripts of each record_serial once and runs them on demand,
 * turning each result into an int through toInt; a serial must be compiled before it is evaluated.
 */
package com.zenronix.beijing.billing.ua.scriptengine;

import java.util.HashMap;

import javax.script.CompiledScript;
import javax.script.ScriptException;

/**
 * The record scripts of one file type, per record_serial: the condition (0 = the line is of this
 * record) and the process script (a negative result is an error code).
 */
public class ScriptEngineKit extends ScriptEngineBase {
	/**
	 * Keyed by record_serial; compiling the same serial again replaces its script.
	 */
	private final HashMap<Integer, CompiledScript> conditions = new HashMap<Integer, CompiledScript>();
	private final HashMap<Integer, CompiledScript> processes = new HashMap<Integer, CompiledScript>();

	public ScriptEngineKit() throws ScriptException {
		super();
	}

	public void compileRuleCondition(int serial, String js) throws ScriptException {
		conditions.put(serial, jsCompile.compile(js));
	}

	public void compileRuleProcess(int serial, String js) throws ScriptException {
		processes.put(serial, jsCompile.compile(js));
	}

	/**
	 * eval() with no arguments runs in the engine's default context, so values the script reads
	 * must be set there first; a serial never compiled makes get return null and this call throw
	 * NullPointerException.
	 */
	public int evalRuleCondition(int serial) throws ScriptException {
		return toInt(conditions.get(serial).eval());
	}

	public int evalRuleProcess(int serial) throws ScriptException {
		return toInt(processes.get(serial).eval());
	}

	/** A number as is, true as 0 and false as -1; anything else (no result) as 0. */
	static int toInt(Object o) {
		// intValue truncates toward zero, so 2.7 gives 2 and -1.5 gives -1.
		if (o instanceof Number) {
			return ((Number) o).intValue();
		}
		if (o instanceof Boolean) {
			return ((Boolean) o) ? 0 : -1;
		}
		return 0;
	}
}
