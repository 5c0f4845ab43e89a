package com.dralaza.demo;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Shows stored procedure calls through JDBC; each call opens a connection into the shared conn
 * field and closes it in finally.
 */
public class ProcedureCall
{
	private String oracleURL = "jdbc:oracle:thin:@127.0.0.1:1521:ora9i";
	private String oracleUsr = "APPUSER";
	private String oraclePwd = "<password>";

    private String driver = "oracle.jdbc.driver.OracleDriver"; // for Oracle
	private Connection conn = null;
	/**
	 * 执行存储过程方法一
	 * Calls the Oracle procedure P_1(some string), which
	 * returns no values to Java.
	 */
	public boolean callProcNoFeedBack()
	{
		try
		{
			// Loading the driver class by name registers it with DriverManager before
			// getConnection.
			Class.forName(this.driver); // Finds the Oracle driver

			conn = DriverManager.getConnection(this.oracleURL, this.oracleUsr, this.oraclePwd);
			// Now we try to call the procedure P_1
			String procname = oracleUsr + "." + "P_1(?)";
			// JDBC escape syntax for a call; the name is schema-qualified, giving "{ call
			// APPUSER.P_1(?) }".
			CallableStatement proc = conn.prepareCall("{ call " + procname + " }");
			proc.setString(1, "sssbbb"); // First argument is a string of your
			// choice
			proc.execute(); // Here's where the procedure is called
        }
		catch (SQLException e)
		{
			// If problems occur, trace where the error comes from
			e.printStackTrace();
			return false;
		}
		catch (Exception ex)
		{
			// If problems occur, trace where the error comes from
			ex.printStackTrace();
			return false;
		}
		finally
		{
			// Skipped when no connection was ever obtained.
			if (conn != null)
			{
				try
				{
					conn.close();
                } catch (Exception ex)
                {
                    try
                    {
                        conn.close();
                    } catch (Exception ex2)
                    {
                        return false;
                    }
                }
            }
        }
        // Any exception from loading, connecting or executing has already returned false before
        // this point.
        return true;
	}
	
	
	
	
	/*
	 * Calls the Oracle procedure P_2(input, output), which
	 * returns a single value to Java.
	 */
	public void callForResults()
	{
		try
		{
			Class.forName(this.driver); // Finds the Oracle driver

			conn = DriverManager.getConnection(this.oracleURL, this.oracleUsr, this.oraclePwd);
			// Now we try to call the procedure P_2
			String procname = oracleUsr + "." + "P_2(?,?)";
			CallableStatement proc = conn.prepareCall("{ call " + procname + " }");

			// set the input parameter and register the type for output parameter
			proc.setString(1, "1");
			// The out parameter's type must be registered before execute, or getString(2) cannot
			// read it.
			proc.registerOutParameter(2, java.sql.Types.VARCHAR);

			proc.execute();
		
			// get back the output
			String testPrint = proc.getString(2);
			System.out.println("Procedure P_2 with only 1 value returned: " + testPrint);
		}
		catch (SQLException e)
		{
			// If problems occur, trace where the error comes from
			e.printStackTrace();

		}
		catch (Exception ex)
		{
			// If problems occur, trace where the error comes from
			ex.printStackTrace();
		}
		finally
		{
			if (conn != null)
			{
				try
				{
					conn.close();
				}
				catch (Exception ex)
				{
					try
					{
						conn.close();
					}
					catch (Exception ex2)
					{
						ex2.printStackTrace();
					}
				}
			}
		}
	}

	public static void main(String args[])
	{
		// Create an instance of ProcedureCall
		ProcedureCall test = new ProcedureCall();
        // Only the two-parameter procedure is exercised.
        test.callForResults();
    }
}
