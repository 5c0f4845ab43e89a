package com.dralaza.data.util;

public class MyThread extends Thread
{
	public boolean runflag = true;
	public MyThread(Runnable r)
	{
		super(r);
	}
	
	public synchronized void stopthread()
	{
		runflag = false;
	}
	
	public synchronized boolean getrunflag()
	{
		return runflag;
	}

	/**
	 * Runs the Runnable it was built with, then sleeps a minute, for as long as the flag is set;
	 * an interrupt during sleep also ends the loop.
	 */
	public void run()
	{
		try
		{
			while(getrunflag())
			{
				super.run();
				sleep(60000);
			}
		}
		catch(Exception e){}
		com.dralaza.Console.errprintln(getClass().getName() + " stopped");
	}

}
