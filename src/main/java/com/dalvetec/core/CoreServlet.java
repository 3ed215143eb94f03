/*
 * Answers every request, whatever its HTTP method, with one plain-text body built in a fixed
 * chain: service writes a header line with the context path and method, then calls doGet, which
 * calls doPost. Init, each request and destroy also log a line to standard output.
 */
package com.dalvetec.core;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CoreServlet extends HttpServlet {
	private static final long serialVersionUID = 7611029007026627755L;


	@Override
	public void init(ServletConfig config) throws ServletException {
		// Passing the config up lets later calls to getServletConfig and getServletContext work.
		super.init(config);

		System.out.println(" initialize servlets");

	}

	@Override			//service is run b4 doGet & doPost
	public void service(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		System.out.println(" SERVICE" );
		// doGet and doPost reach the same writer, so their lines are appended after this one.
		PrintWriter out = response.getWriter();
		String method = request.getMethod();
		out.println("Servlet TestServlet at " + request.getContextPath()+"------"+method);
		doGet(request, response);	//after finish run doGet & doPost
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		System.out.println("DOGET");	
		response.getWriter().println("doGet runs");
		// Chained calls put "doPost runs" after "doGet runs".
		doPost(request, response);	
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.getWriter().println("doPost runs");
	}

	@Override
	public void destroy() {
		System.out.println("servlet is destroyed");
	}
	
	
}
