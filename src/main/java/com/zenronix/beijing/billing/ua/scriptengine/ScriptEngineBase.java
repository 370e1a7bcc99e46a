/*
 * Creates a JavaScript engine and exposes its engine-scope bindings as a name-to-value store, so
 * registered values are visible to scripts it evaluates. If no engine matches "javascript",
 * getBindings runs on null and the constructor throws NullPointerException.
 */
package com.zenronix.beijing.billing.ua.scriptengine;

import javax.script.Bindings;
import javax.script.Compilable;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class ScriptEngineBase {
	protected ScriptEngineManager manager ;
	protected ScriptEngine engine ;
	protected javax.script.Compilable jsCompile ;
	private javax.script.Bindings engineVariable ;
	
	public ScriptEngineBase() throws ScriptException {
		manager = new ScriptEngineManager();
		engine = null;
		jsCompile = null;
		engineVariable = null;
		
		engine = manager.getEngineByName("javascript");
		jsCompile = (Compilable)engine ;
		engineVariable = engine.getBindings(ScriptContext.ENGINE_SCOPE);
	}
	
	/**
	 * put replaces an earlier value under the same name.
	 */
	public void registerEngineVariable(String name , Object value ){
		engineVariable.put(name, value);
	}
	
	/**
	 * Returns null when the name is unbound.
	 */
	public Object engineVariable(String name ){
		return engineVariable.get(name);
	}
	
	public void unregisterEngineVariable(String name) {
		engineVariable.remove(name) ;
	}
}
