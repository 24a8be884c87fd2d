package org.branerix.business.action;

import com.opensymphony.xwork2.ActionContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;

/**
 * Struts action that streams the raw request body into a file under the web application's real
 * root path.
 */
public class UploadFileAction {
	
	private static final int BUFF_SIZE = 4096;

	private String fileFolder = "\\project\\";
	
	public String getFileFolder() {
		return fileFolder;
	}

	public void setFileFolder(String fileFolder) {
		this.fileFolder = fileFolder;
	}

	public String execute() throws IOException {
		ActionContext ctx = ActionContext.getContext();
		HttpServletRequest request = (HttpServletRequest) ctx.get(StrutsStatics.HTTP_REQUEST);
		ServletContext servletContext = (ServletContext) ctx.get(StrutsStatics.SERVLET_CONTEXT);

		// this byte array will be used as buffer for read and write operations
		byte buf[] = new byte[BUFF_SIZE];

		// get a stream to the data posted to the servlet
		InputStream is = new BufferedInputStream(request.getInputStream());

		// generate uploaded file full path
		String fileName = request.getParameter("name");
		if (fileName != null) {
			// keep only the last path segment so the file stays inside the upload folder
			fileName = new File(fileName).getName();
			// Matching ignores case, so "Page.JSPX" and "a.xsp" are rejected before any output
			// file is opened.
			if (fileName.matches("(?i).*\\.(jsp[fx]?|xsp)")) {
				throw new IOException("Server pages may not be uploaded: " + fileName);
			}
		}
		String path = servletContext.getRealPath("/") + fileFolder;
		OutputStream os = new FileOutputStream(path + File.separator + fileName);
		
		// read count
		int rcount = 0;
		// A read may fill only part of the buffer, so each pass writes just rcount bytes.
		while ((rcount = is.read(buf, 0, BUFF_SIZE)) != -1) {
			os.write(buf, 0, rcount);
		}
		
		is.close();
		os.close();
		
		// Returning null means Struts renders no result view.
		return null;
	}
}
