package com.quamevia.fpe;

import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsColumn;

public class HadoopFpeMain {

	/**
	 * Handles the column value according to its first tactics.
	 * Not implemented yet; always returns null.
	 * 
	 * @param tasc the column and its tactics
	 * @param ecob the encryption options
	 * @return	String
	 */
	public String fpe(TacticsColumn tasc, EncryptOptionBean ecob)
	{
		if (tasc.getTactics().get(0).getType() == 1)
		{
			String fpeDataString = tasc.getValue().toString();
			String fpeKey = ecob.getSecretKey();
			String fpeIV = ecob.getSecretIV();
		}
		else
		{
			switch (tasc.getTactics().get(0).getTacticsMode())
			{
			default:
				break;
			}
		}

		return null;
	}
	
}
