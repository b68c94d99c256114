/*
 * Fixed roster of the accounts the app lists, written into the code. Each entry is a
 * MinisterEntity holding a display name, a description, a profile image URL and a handle. All 23
 * are built once during class initialisation and published together through the data array.
 * Nothing is fetched or parsed here, so changing the roster means editing these initialisers and
 * the array.
 */
package com.telridex.indianministers.entity;

/**
 * Every member is static, so no instance is needed. The first read of data initialises the class,
 * which runs the field initialisers from top to bottom and builds every entry before the array is
 * filled.
 */
public class MinistersData {

	
	/**
	 * First block, with 15 private entries. Arguments go name, description, image URL, handle. The
	 * last two are plain strings, so putting them the other way round compiles, sends a handle to
	 * the image loader and puts a URL wherever the handle is read. Literal pieces joined with +
	 * are folded into one constant string at compile time, and the Unicode escapes become single
	 * characters at that point.
	 */
	private static final MinisterEntity
	vijayKumarSingh = new MinisterEntity("Vijay Kumar Singh", "Member of Parliament (Lok Sabha) representing Ghaziabad."
			+ " Former Chief of Army Staff, Indian Army.", "https://pbs.twimg.com/profile_images/419705519649996800/DZaJmuCe_bigger.jpeg",
			"Gen_VKSingh"),
	cim = new MinisterEntity("CIM India@GOI", "Commerce & Industry Minister, Government of India", 
			"https://pbs.twimg.com/profile_images/472311035852881920/g6HI-a1r_bigger.jpeg",
			"CimGOI"),
	nirmalaSitharaman = new MinisterEntity("Nirmala Sitharaman", "Union Minister of State, Commerce (Independent Charge)"
			+ " Minister of State, Finance, Government of India. Till recently BJP National Spokesperson",
			"https://pbs.twimg.com/profile_images/471342594056679424/pEjzUep-_bigger.jpeg",
			"nsitharaman"),
	hmo = new MinisterEntity("Rajnath Singh.", "Office of the Home Minister of India", 
			"https://pbs.twimg.com/profile_images/474178614041133058/wlUR4o-J_bigger.jpeg",
			"HMOIndia"),
	prakashJavadekar = new MinisterEntity("Prakash Javadekar", "Minister of State (IC) Information & Broadcasting, MOS (IC) for Environment, "
			+ "Forest & Climate Change and MOS for Parliamentary Affairs; Government of India.",
			"https://pbs.twimg.com/profile_images/474417171586482176/6lh06lnj_bigger.jpeg",
			"PrakashJavdekar"),
	radhamohan = new MinisterEntity("Radhamohan", "Union Minister of Agriculture, Government of India.",
			"https://pbs.twimg.com/profile_images/472623088148836352/gvP_Y5Rr_bigger.jpeg",
			"RadhamohanBJP"),
	dharmendraPradhan = new MinisterEntity("dharmendraPradhan", "Minister of State(Independent Charge) Petroleum & Natural Gas. "
			+ "Views personal. RTs not endorsement",
			"https://pbs.twimg.com/profile_images/378800000501430478/aecba4003878d803f9b372f4b57182a1_bigger.jpeg",
			"dpradhanbjp"),
	kalrajMishra = new MinisterEntity("Kalraj Mishra", 
			"Union Minister For Micro, Small & Medium Enterprises, Govt of India. Member of Parliament, Lok Sabha, Deoria. Former BJP National Vice-President.",
			"https://pbs.twimg.com/profile_images/472626028049739776/DSplbx5p_bigger.jpeg",
			"Kalraj_Mishra"),
	jualOram = new MinisterEntity("Jual Oram", "Union Minister for Tribal Affairs, All India Vice President BJP.",
			"https://pbs.twimg.com/profile_images/378800000339555367/591301f05dde3bf4494e49af7117be0d_bigger.jpeg",
			"jualoram"),
	piyushGoyal = new MinisterEntity("Piyush Goyal", "Minister of State with Independent Charge for Power, Coal and New"
			+ " & Renewable Energy in the Government of India | LLB, FCA | Links & retweets \u2260 endorsements",
			"https://pbs.twimg.com/profile_images/415432745020428288/tNqJ37W1_bigger.jpeg",
			"PiyushGoyal"),
	raviShankarPrasad = new MinisterEntity("Ravi Shankar Prasad", 
			"Union Minister for Telecommunications and Information Technology, Law and Justice. Government of India.",
			"https://pbs.twimg.com/profile_images/378800000861994618/TubGjitz_bigger.jpeg",
			"rsprasad"),
	drHarshVardhan = new MinisterEntity("Dr. Harsh Vardhan", 
			"Union Minister of Health & Family Welfare - Government of India, ENT Surgeon, Ex. Advisor - World Health Organization (WHO)",
			"https://pbs.twimg.com/profile_images/419908896837226498/pK39b0jm_bigger.jpeg",
			"drharshvardhan"),
	umaBharti = new MinisterEntity("Uma Bharti", "National Vice President Of Bhartiya Janta Party, Ex Chief Minister Of Madhya Pradesh.",
			"https://pbs.twimg.com/profile_images/457514995962507264/l-z44gtP_bigger.jpeg",
			"umasribharti"),
	ananthkumar = new MinisterEntity("Ananthkumar", 
			"6th Term BJP MP from Bengaluru South, National General Secretary and Senior Parliamentarian in the LOK SABHA. Cabinet Minister for Chemicals and Fertilizers.",
			"https://pbs.twimg.com/profile_images/3736755454/970567af67c455fb969c5c64cc5490b9_bigger.jpeg",
			"AnanthKumar_BJP"),
	smritiZIrani = new MinisterEntity("Smriti Z Irani", 
			"Union Minister For Human Resource Development. Member of Parliament Rajya Sabha representing the State of Gujarat, BJP National Vice President.",
			"https://pbs.twimg.com/profile_images/451301209387708416/d7sSqlD1_bigger.jpeg",
			"smritiirani");

	/**
	 * Second block, with 8 entries built the same way. Because they are private, an entry in
	 * either block can only be reached if data also lists it, so declaring one without adding it
	 * there leaves it unused.
	 */
	private static final MinisterEntity
    PMOIndia = new MinisterEntity("PMO India", "Office of the Prime Minister of India",
    		"https://pbs.twimg.com/profile_images/471275189364203520/Wei_kIj__bigger.jpeg",
    		"PMOIndia"),
	NarendraModi = new MinisterEntity("Narendra Modi", "Prime Minister of India",
			"https://pbs.twimg.com/profile_images/454954067488288768/fU6NY-EI_400x400.jpeg",
			"narendramodi"),
	SushmaSwaraj = new MinisterEntity("Sushma Swaraj", 
                    "Minister for External Affairs, Government of India, New Delhi. The account is personal.",
                    "https://pbs.twimg.com/profile_images/2881678603/d752bc443cce04130e6cba3de39f8676_bigger.jpeg",
                    "SushmaSwaraj"),
    ArunJaitley = new MinisterEntity("Arun Jaitley", "Finance Minister and Defence Minister, Government of India, Member of Parliament, Rajya Sabha.",
    		"https://pbs.twimg.com/profile_images/378800000828197225/f1d53aeab8f0534c7d73b0fbd5651130_bigger.png",
    		"arunjaitley"),
    RajnathSingh = new MinisterEntity("Rajnath Singh", 
    				"Minister of Home Affairs, Government of India and National President, Bharatiya Janata Party, INDIA",
    				"https://pbs.twimg.com/profile_images/431732725184073728/0MGsrciP_bigger.jpeg",
    				"BJPRajnathSingh"),
    MinistryofRailways = new MinisterEntity("Ministry of Railways",
                "Official Account of the Ministry of Railways, Government of India.",
                "https://pbs.twimg.com/profile_images/485049154880536576/ZoQ3rXKw_bigger.png",
                "RailMinIndia"),
    ManojKumarSinha = new MinisterEntity("Manoj Kumar Sinha", "Minister of State for Railways, 3rd time BJP MP from Ghazipur,"
    		+" Alumni of IIT-BHU. Links & retweets are not endorsements.",
    		"https://pbs.twimg.com/profile_images/486167586640388097/G_dr_CaA_bigger.jpeg",
    		"manojsinhabjp"),
    SadanandaGowda = new MinisterEntity("Sadananda Gowda", 
    		"Official Account of Railway Minister @ Govt. of India, Former Chief Minister of Karnataka & Loksabha Member from Bengaluru North Sri D.V. Sadanand\u2026",
    		"https://pbs.twimg.com/profile_images/442917592525578241/FJV0QdVa_bigger.jpeg",
    		"DVSBJP");

	/**
	 * Lists all 23 entries once each, in an order of its own: index 0 is the first entry of the
	 * second block, and entries from both blocks are interleaved after it. The index here is the
	 * position any reader of data gets. It has to stay below both blocks, because Java rejects
	 * reading a static field by simple name in an initializer placed before that field's
	 * declaration. As one shared static array, a write to any slot is seen by every later reader.
	 */
	public static MinisterEntity[] data = {
		PMOIndia, hmo, MinistryofRailways, cim, NarendraModi, ArunJaitley, SushmaSwaraj, RajnathSingh, SadanandaGowda,
		smritiZIrani, umaBharti, raviShankarPrasad, kalrajMishra, ananthkumar, jualOram, radhamohan, drHarshVardhan, dharmendraPradhan,
		vijayKumarSingh, prakashJavadekar, piyushGoyal, nirmalaSitharaman, ManojKumarSinha
	};
	
}
