/*
 * Pairs a File with a separate display name and is Serializable so the pair can be passed as one
 * object; neither field is checked when set.
 */
package com.welmevex.po;

import java.io.File;
import java.io.Serializable;

public class FileInfo  implements Serializable{
	private  File  file;
	 private String fileTextName;
	
		public FileInfo(){
	}
	public FileInfo(File file,String fileTextName) {
		super();
		this.file = file;
		this.fileTextName = fileTextName;
		
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getFileTextName() {
		return fileTextName;
	}
	public void setFileTextName(String fileTextName) {
		this.fileTextName = fileTextName;
	}
	
}
