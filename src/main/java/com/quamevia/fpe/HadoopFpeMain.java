package com.quamevia.fpe;

import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsColumn;

public class HadoopFpeMain {

	/**
	 * Handles the column value according to its first tactics.
	 * Not implemented yet; always returns null.
	 * 
	 * @param tacticsColumn the column and its tactics
	 * @param encryptOptionBean the encryption options
	 * @return	String
	 */
	public String fpe(TacticsColumn tacticsColumn, EncryptOptionBean encryptOptionBean)
	{
		// Only the first tactics entry decides the branch; getValue() must be non-null because
		// toString() is called on it.
		if (tacticsColumn.getTactics().get(0).getType() == BasicTactics.TACTICS_SYSTEM)
		{
			String fpeDataString = tacticsColumn.getValue().toString();
			String fpeKey = encryptOptionBean.getSecretKey();
			String fpeIV = encryptOptionBean.getSecretIV();
		}
		else
		{
			switch (tacticsColumn.getTactics().get(0).getTacticsMode())
			{
			default:
				break;
			}
		}

		return null;
	}
	
}
