/*
 * Appends rows to a file, one per line. Each RowData must have at least one primary-key column; it
 * is turned into bytes by RowDataUtil.toSotreBytes, encoded with PlatformBase64.encode and written
 * with a CRLF ending. The file is opened in append mode when the writer is built, so existing
 * lines are kept.
 */
package com.pelbevia.dip.cascade.datafile;

import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.pelbevia.dip.cascade.datafile.common.Encode;
import com.pelbevia.dip.cascade.datafile.common.PlatformBase64;
import com.pelbevia.dip.cascade.datafile.common.RowDataUtil;
import com.pelbevia.dip.cascade.datafile.exception.FileException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;

public class DataWriter {

    private File file;

    private BufferedWriter writer;

    /**
     * Counts rows written by this writer only; lines already in the file are not counted, and a
     * row whose write throws is not counted either.
     */
    private int rowSize;

    protected DataWriter(String filePath) throws FileException {
        file = new File(filePath);

        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), Encode.encode));
        } catch (Exception e) {
            throw new FileException("create file writer failed!", e);
        }
    }

    public void writeMessage(RowData rm) throws Exception {

        List<ColumnData> columns = rm.getColumns();
        
        ColumnData column;
        
        boolean pk = false;
        
        for (Iterator<ColumnData> i = columns.iterator(); i.hasNext();) {
        	column = i.next();
        	if(column.isPkcolumn()){
        		pk = true;
        		break;
        	}
		}

        if (!pk) {
            throw new FileException("the RowData has no pk cloumn!");
        }
        
        byte[] sour = RowDataUtil.toSotreBytes(rm);
        
        writer.write(PlatformBase64.encode(sour));
        
        writer.write("\r\n");
        // Flushing here hands each row to the file before writeMessage returns, at the cost of one
        // flush per row.
        writer.flush();
        rowSize ++;
    }
    

    public void close() throws IOException {
        if (writer != null) {
            writer.flush();
            writer.close();
            writer = null;
        }
    }

    public int getRowSize() {
        return rowSize;
    }
    

}
