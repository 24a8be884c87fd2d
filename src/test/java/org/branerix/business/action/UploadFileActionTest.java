/*
 * Runs the upload action through the Struts JUnit harness against the servlet context's real
 * directory, checking that the request body lands under project named by the last segment of the
 * name parameter, and that a name ending in .JSP produces no file.
 */
package org.branerix.business.action;

import java.io.File;
import java.nio.file.Files;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Assert;
import org.junit.Test;

public class UploadFileActionTest extends StrutsJUnit4TestCase<UploadFileAction> {

	@Test
	public void writesBodyToLastPathSegment() throws Exception {
		File folder = new File(servletContext.getRealPath("/"), "project");
		File file = new File(folder, "a.txt");
		folder.mkdirs();
		// Deleting first keeps a leftover file from making the assertions pass.
		file.delete();
		byte[] body = {0, 1, 2, (byte) 255};
		request.setContent(body);
		request.setParameter("name", "../a.txt");
		executeAction("/upload.action");
		Assert.assertArrayEquals(body, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void refusesServerPage() throws Exception {
		File file = new File(servletContext.getRealPath("/"), "project/a.JSP");
		file.getParentFile().mkdirs();
		file.delete();
		request.setParameter("name", "a.JSP");
		executeAction("/upload.action");
		// Only absence is checked.
		Assert.assertFalse(file.exists());
	}
}
