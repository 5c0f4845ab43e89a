package com.dralaza.data.dbkiller;

public class Test {

	public Test() {
	}

	public static void main(String[] args) {
		// ProcessKiller and the counter read their connection and interval from the settings.
		com.dralaza.common.Setting.load();
		ProcessKiller processKiller = new ProcessKiller();
		processKiller.killProc();
		// Only constructs the counter and never starts it in a thread, so no periodic scan runs.
		ProcessKillerCounter pkc = new ProcessKillerCounter();
	}
}
