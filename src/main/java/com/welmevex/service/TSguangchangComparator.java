/*
 * Orders TSguangchang entries by a type chosen at construction: 15 sorts getHuifuLToint ascending,
 * TANK_BANGDAN_TSHF the same value descending and TANK_BANGDAN_TSTUI getTuiLToint descending; any
 * other type ranks all entries equal.
 */
package com.welmevex.service;

import com.welmevex.po.TSguangchang;

import java.util.Comparator;

class TSguangchangComparator implements Comparator<TSguangchang> {
	
	private final int sortType;
	final WebZYService service;

	TSguangchangComparator(WebZYService service,int sortType) {
		this.service = service;
		this.sortType = sortType;
	}

	@Override
	public int compare(TSguangchang tsguangchang1, TSguangchang tsguangchang2) {

		int result = 0;
		
		switch (sortType) {
		
		// 回复升序
		case 15:

			if (tsguangchang1.getHuifuLToint() != tsguangchang2.getHuifuLToint()) {
				// For values 3 and 8 the difference is -5, so the first entry sorts ahead; equal
				// values leave result 0.
				result = tsguangchang1.getHuifuLToint() - tsguangchang2.getHuifuLToint();
			}

			break;
		
		// 回复降序
		case WebZYService.TANK_BANGDAN_TSHF:

			if (tsguangchang1.getHuifuLToint() != tsguangchang2.getHuifuLToint()) {
				result = tsguangchang2.getHuifuLToint() - tsguangchang1.getHuifuLToint();
			}

			break;
			
	        // 推降序	    
			case WebZYService.TANK_BANGDAN_TSTUI:

				if (tsguangchang1.getTuiLToint() != tsguangchang2.getTuiLToint()) {
					result = tsguangchang2.getTuiLToint() - tsguangchang1.getTuiLToint();
				}

				break;
				
			
		}


		return result;
	}

}
