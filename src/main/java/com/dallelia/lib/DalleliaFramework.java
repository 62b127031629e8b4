package com.dallelia.lib;

/**
 * Holds only the framework version constant.
 */
public class DalleliaFramework {
	/** DalleLia FrameWork Ver */
	public static final double VERSION = 2.2;
}
