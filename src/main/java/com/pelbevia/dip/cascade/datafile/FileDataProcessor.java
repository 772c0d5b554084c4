/*
 * Pairs a row reader and a row writer on one file path. The reader is opened and primed in the
 * constructor, so construction fails with FileException when the file cannot be opened. The writer
 * is created only on the first append, appends to that same already existing file, and is then
 * reused. Rows can be pulled one at a time with hasNext and next, or all remaining ones at once
 * with readRowDatas; close releases both.
 */
package com.pelbevia.dip.cascade.datafile;

import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.pelbevia.dip.cascade.datafile.exception.FileException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileDataProcessor {


    private DataReader<RowData> dataIterator = null;
    DataWriter dataWriter = null;
    
    String filePath = null;
   

	public FileDataProcessor(String filePath) throws FileException {
        this.filePath = filePath;
    	
        dataIterator = new DataReader<RowData>(filePath);
        
        dataIterator.init();
    }

    public FileDataProcessor(File file) throws FileException {
    	this.filePath = file.getPath();

        dataIterator = new DataReader<RowData>(file);
        
        dataIterator.init();
    }
    
    //添加并且写入
    public void appendAndWriteRowData(RowData rowData) throws Exception {
    	if(dataWriter == null){
    		dataWriter = new DataWriter(filePath);
    	}
        dataWriter.writeMessage(rowData);
    }

    public List<RowData<ColumnData>> readRowDatas() {
        List<RowData<ColumnData>> rowDatas = new ArrayList<RowData<ColumnData>>();
        RowData rowData;
        // Collects only rows not yet taken through next, then closes the reader, so later hasNext
        // calls return false.
        while (dataIterator.hasNext()) {
            rowData = dataIterator.next();
            rowDatas.add(rowData);
        }
        dataIterator.close();
        return rowDatas;
    }

    public boolean hasNext() {
        if (dataIterator == null) {
            return false;
        }
        return dataIterator.hasNext();
    }
    
    public RowData next() {
		if (dataIterator == null) {
			return null;
		}
		return dataIterator.next();
	}

    /**
     * 关闭dataIterator和dataWriter
     */
    public void close(){
    	// Both close calls clear their stream, so calling close again does nothing more.
    	if(dataIterator != null){
    		dataIterator.close();
    	}
    	if(dataWriter != null){
    		try {
    			dataWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    } 

}
