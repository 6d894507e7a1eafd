/*
 * Static helpers that fetch an XML reply over HTTP, parse it into a DOM and flatten its elements
 * into an Android Bundle of parallel string lists. The usual chain is getXML to get the body as a
 * string, then XMLfromString to parse it with external entities turned off. After that,
 * ReadXmlValuesLocation reads "clinic" elements or ReadXmlValues reads paged "record" elements.
 * Each reader appends one entry per matching element to every one of its lists, so index i across
 * the lists of one bundle describes the same element. The class keeps no state between calls.
 */
package com.norberio.baunch;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLFunction 
{
	/**
	 * Sends a POST, not a GET, to the given URL with no request body and returns the whole
	 * response body as a string; network failures surface as the declared IO exceptions.
	 */
	public static String getXML(String geturl)throws ClientProtocolException, IOException,IllegalArgumentException
	{
		System.out.println("GET URL*********"+geturl);
		// A new client is made for every call, so no connections or cookies carry over between
		// calls.
		DefaultHttpClient httpClient = new DefaultHttpClient();
	    HttpPost httpPost = new HttpPost(geturl);
	    
		try
		{
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			
			// The body is read in full before the finally block runs, so shutting down the
			// connection manager afterwards cannot cut the read short.
			return EntityUtils.toString(httpEntity);
		}
		finally
		{
			// Runs on success and on any exception, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	// Keeps the parser from resolving external entities; parsers without these features are left as they are
	private static void disableExternalEntities(DocumentBuilderFactory dbf)
	{
		try
		{
			// Both features are set in one try, so if the first is rejected the second is not
			// attempted.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch(ParserConfigurationException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The text is handed over as characters, so the parser does no byte decoding and an encoding
	 * named in the XML prolog does not change how it is read.
	 */
	public static final Document XMLfromString(String xml) throws ParserConfigurationException, SAXException, IOException
	{
		 Document doc = null;
	     DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	     disableExternalEntities(dbf);
	     DocumentBuilder db = dbf.newDocumentBuilder();
	     InputSource is = new InputSource();
	     is.setCharacterStream(new StringReader(xml));
	     doc = db.parse(is); 
		 // Merges neighbouring text nodes, so the readers below find an element's whole text in
		 // its first child node.
		 doc.getDocumentElement().normalize();
	     return doc;
	}
	
	/**
	 * Byte stream variant: here the parser works out the character encoding itself from the
	 * stream.
	 */
	public static final Document XMLfromString(InputStream xml) throws ParserConfigurationException, SAXException, IOException
	{
		 Document doc = null;
	     DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	     disableExternalEntities(dbf);
	     DocumentBuilder db = dbf.newDocumentBuilder();
	     doc = db.parse(xml); 
		 doc.getDocumentElement().normalize();
	     return doc;
	  }
	
	
	/**
	 * Collects eight fields from every "clinic" element in document order; for each field it takes
	 * the first matching descendant and stores the value of that element's first child, or "" when
	 * the element has no children. Every clinic must contain all eight tags: a missing one leaves
	 * nameElement null and the next getChildNodes call throws a NullPointerException out of the
	 * method. Example: <clinic><id>7</id><name/>...</clinic> adds "7" to the id list and "" to the
	 * name list.
	 */
	public static Bundle ReadXmlValuesLocation(Document doc) throws NullPointerException
	{
		Bundle bundle1 = new Bundle();
		 
		ArrayList<String> arr_id = new ArrayList<String>();
		ArrayList<String> arr_name = new ArrayList<String>();
		ArrayList<String> arr_subname = new ArrayList<String>();
		ArrayList<String> arr_street = new ArrayList<String>();
		ArrayList<String> arr_streetno = new ArrayList<String>();
		ArrayList<String> arr_zip = new ArrayList<String>();
		ArrayList<String> arr_city = new ArrayList<String>();
		ArrayList<String> arr_country = new ArrayList<String>();
		 
		//Read XMl file
		Element nameElement = null;
		
		// Repeated here so that documents not built by XMLfromString also have merged text nodes.
		doc.getDocumentElement().normalize();
		// Matches clinic elements at any depth in document order; if there are none, the bundle
		// holds eight empty lists.
		NodeList MainTag = doc.getElementsByTagName("clinic");
		
		System.out.println("Node length"+MainTag.getLength());
		for(int i=0;i<MainTag.getLength();i++)
		{
			Node node = MainTag.item(i);
			Element fstElmnt = (Element)node;
			
			// getElementsByTagName searches all descendants of the clinic, so a tag nested deeper
			// inside it also matches, and item(0) is the first one in document order.
			NodeList nameList = fstElmnt.getElementsByTagName("id");
			nameElement = (Element) nameList.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_id.add("");
			}
			else
			{
				// If the first child is an element rather than text, its node value is null and
				// null is stored as the entry.
				String get_id = nameList.item(0).getNodeValue();
				arr_id.add(get_id);
			}
			
			NodeList nameList1 = fstElmnt.getElementsByTagName("name");
			nameElement = (Element) nameList1.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_name.add("");
			}
			else
			{
				String get_name = nameList.item(0).getNodeValue();
				arr_name.add(get_name);
			}
			
			NodeList nameList2 = fstElmnt.getElementsByTagName("subname");
			nameElement = (Element) nameList2.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_subname.add("");
			}
			else
			{
				String get_subname = nameList.item(0).getNodeValue();
				arr_subname.add(get_subname);
			}
			NodeList nameList3 = fstElmnt.getElementsByTagName("street");
			nameElement = (Element) nameList3.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_street.add("");
			}
			else
			{
				String get_street = nameList.item(0).getNodeValue();
				arr_street.add(get_street);
			}
			NodeList nameList4 = fstElmnt.getElementsByTagName("streetnumber");
			nameElement = (Element) nameList4.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_streetno.add("");
			}
			else
			{
				String get_streetno = nameList.item(0).getNodeValue();
				arr_streetno.add(get_streetno);
			}
			NodeList nameList5 = fstElmnt.getElementsByTagName("zip");
			nameElement = (Element) nameList5.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_zip.add("");
			}
			else
			{
				String get_zip = nameList.item(0).getNodeValue();
				arr_zip.add(get_zip);
			}
			NodeList nameList6 = fstElmnt.getElementsByTagName("city");
			nameElement = (Element) nameList6.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_city.add("");
			}
			else
			{
				String get_city = nameList.item(0).getNodeValue();
				arr_city.add(get_city);
			}
			NodeList nameList7 = fstElmnt.getElementsByTagName("country");
			nameElement = (Element) nameList7.item(0);
			nameList = nameElement.getChildNodes();
			if(nameList.getLength()==0)
			{
				arr_country.add("");
			}
			else
			{
				String get_country = nameList.item(0).getNodeValue();
				arr_country.add(get_country);
			}
			
		}
		
	// Keys end in 1, keeping them apart from the keys ReadXmlValues uses.
	bundle1.putStringArrayList("bundle_id1", arr_id);	
	bundle1.putStringArrayList("bundle_name1", arr_name);	
	bundle1.putStringArrayList("bundle_subname1", arr_subname);	
	bundle1.putStringArrayList("bundle_street1", arr_street);	
	bundle1.putStringArrayList("bundle_streetno1", arr_streetno);	
	bundle1.putStringArrayList("bundle_zip1", arr_zip);	
	bundle1.putStringArrayList("bundle_city1", arr_city);	
	bundle1.putStringArrayList("bundle_country1", arr_country);	
		
		return bundle1;
	}
	
	/**
	 * Reads paging numbers and thirteen fields per "record" element. The first "result" element
	 * must exist and carry integer totalpages and currentpage attributes. A missing result throws
	 * NullPointerException before the loop, and a missing attribute reads as "" and makes parseInt
	 * throw NumberFormatException. Example: <result totalpages="3"
	 * currentpage="1"><record><name>A</name></record></result> yields TotalPage 3, CurrentPage 1,
	 * bundle_name ["A"] and "" in each of the other twelve lists.
	 */
	public static Bundle ReadXmlValues(Document doc) throws NullPointerException
	{
		Bundle bundle = new Bundle();
		 
		ArrayList<String> arr_name = new ArrayList<String>();
		ArrayList<String> arr_firstname = new ArrayList<String>();
		ArrayList<String> arr_zip = new ArrayList<String>();
		ArrayList<String> arr_pow = new ArrayList<String>();
		ArrayList<String> arr_phone1 = new ArrayList<String>();
		ArrayList<String> arr_phone2 = new ArrayList<String>();
		ArrayList<String> arr_fax = new ArrayList<String>();
		ArrayList<String> arr_homepage = new ArrayList<String>();
		ArrayList<String> arr_hopital = new ArrayList<String>();
		ArrayList<String> arr_offer = new ArrayList<String>();
		ArrayList<String> arr_additional = new ArrayList<String>();
		ArrayList<String> arredu = new ArrayList<String>();
		ArrayList<String> arr_lang = new ArrayList<String>();
		int currentPage_value;
		int totalPage_value;
		
		
		//Read XMl file
		Element nameElement = null;
		
		// Same normalisation as in the location reader, for documents from other sources.
		doc.getDocumentElement().normalize();
		doc.getElementsByTagName("response");
		// Only the first result element supplies the paging values; any further ones are ignored
		// for paging.
		NodeList FirstTag = doc.getElementsByTagName("result");
		Element secondElement = (Element) FirstTag.item(0);
		
		 totalPage_value = Integer.parseInt(secondElement
				.getAttribute("totalpages"));
		 currentPage_value = Integer.parseInt(secondElement
				.getAttribute("currentpage"));
		
		
		NodeList secondTag = doc.getElementsByTagName("record");
		// The paging values are stored even when there are no records.
		bundle.putInt("CurrentPage", currentPage_value);
		bundle.putInt("TotalPage", totalPage_value);
		
		// Records are matched anywhere in the document, not only under the first result element.
		for(int i=0;i<secondTag.getLength();i++)
		{
			System.out.println("Gettin Values******"+i);
			// A missing tag leaves nameElement null and reads as the tag's own empty list, so it
			// adds "" as an empty element does, and the lists stay the same length and aligned.
			try
			{
				Node node = secondTag.item(i);
				Element fstElmnt = (Element)node;
				
				NodeList nameList = fstElmnt.getElementsByTagName("name");
				nameElement = (Element) nameList.item(0);
				nameList = nameElement == null ? nameList : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_name.add("");
				}
				else
				{
					// A first child that is not text stores null, as in the location reader.
					String get_name = nameList.item(0).getNodeValue();
					arr_name.add(get_name);
				}
				
				NodeList nameList1 = fstElmnt.getElementsByTagName("firstname");
				nameElement = (Element) nameList1.item(0);
				nameList = nameElement == null ? nameList1 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_firstname.add("");
				}
				else
				{
					String get_firstname = nameList.item(0).getNodeValue();
					arr_firstname.add(get_firstname);
				}
				
				NodeList nameList2 = fstElmnt.getElementsByTagName("zip");
				nameElement = (Element) nameList2.item(0);
				nameList = nameElement == null ? nameList2 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_zip.add("");
				}
				else
				{
					String get_zip = nameList.item(0).getNodeValue();
					arr_zip.add(get_zip);
				}
				NodeList nameList3 = fstElmnt.getElementsByTagName("pow");
				nameElement = (Element) nameList3.item(0);
				nameList = nameElement == null ? nameList3 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_pow.add("");
				}
				else
				{
					String get_pow = nameList.item(0).getNodeValue();
					arr_pow.add(get_pow);
				}
				NodeList nameList4 = fstElmnt.getElementsByTagName("phone1");
				nameElement = (Element) nameList4.item(0);
				nameList = nameElement == null ? nameList4 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_phone1.add("");
				}
				else
				{
					String get_phone1 = nameList.item(0).getNodeValue();
					arr_phone1.add(get_phone1);
				}
				NodeList nameList5 = fstElmnt.getElementsByTagName("phone2");
				nameElement = (Element) nameList5.item(0);
				nameList = nameElement == null ? nameList5 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_phone2.add("");
				}
				else
				{
					String get_phone2 = nameList.item(0).getNodeValue();
					arr_phone2.add(get_phone2);
				}
				NodeList nameList6 = fstElmnt.getElementsByTagName("fax");
				nameElement = (Element) nameList6.item(0);
				nameList = nameElement == null ? nameList6 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_fax.add("");
				}
				else
				{
					String str_fax = nameList.item(0).getNodeValue();
					arr_fax.add(str_fax);
				}
				NodeList nameList7 = fstElmnt.getElementsByTagName("homepage");
				nameElement = (Element) nameList7.item(0);
				nameList = nameElement == null ? nameList7 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_homepage.add("");
				}
				else
				{
					String get_homepage = nameList.item(0).getNodeValue();
					arr_homepage.add(get_homepage);
				}
				NodeList nameList8 = fstElmnt.getElementsByTagName("hospital");
				nameElement = (Element) nameList8.item(0);
				nameList = nameElement == null ? nameList8 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_hopital.add("");
				}
				else
				{
					String get_hospital = nameList.item(0).getNodeValue();
					arr_hopital.add(get_hospital);
				}
				// The tag is "offers" but its list is stored under bundle_offer, so readers must
				// use that key.
				NodeList nameList9 = fstElmnt.getElementsByTagName("offers");
				nameElement = (Element) nameList9.item(0);
				nameList = nameElement == null ? nameList9 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_offer.add("");
				}
				else
				{
					String get_offer = nameList.item(0).getNodeValue();
					arr_offer.add(get_offer);
				}
				NodeList nameList10 = fstElmnt.getElementsByTagName("additionaloffers");
				nameElement = (Element) nameList10.item(0);
				nameList = nameElement == null ? nameList10 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_additional.add("");
				}
				else
				{
					String get_addoffer = nameList.item(0).getNodeValue();
					arr_additional.add(get_addoffer);
				}
				
				NodeList nameList11 = fstElmnt.getElementsByTagName("education");
				nameElement = (Element) nameList11.item(0);
				nameList = nameElement == null ? nameList11 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arredu.add("");
				}
				else
				{
					String get_edu = nameList.item(0).getNodeValue();
					arredu.add(get_edu);
				}
				
				NodeList nameList12 = fstElmnt.getElementsByTagName("languages");
				nameElement = (Element) nameList12.item(0);
				nameList = nameElement == null ? nameList12 : nameElement.getChildNodes();
				if(nameList.getLength()==0)
				{
					arr_lang.add("");
				}
				else
				{
					String get_lang = nameList.item(0).getNodeValue();
					arr_lang.add(get_lang);
				}
			}
			
			catch(NullPointerException e)
			{
				e.printStackTrace();
			}
			
		}
		
   // These keys carry no suffix; callers read them together with CurrentPage and TotalPage from
   // the same bundle.
   bundle.putStringArrayList("bundle_name", arr_name);	
   bundle.putStringArrayList("bundle_firstname", arr_firstname);	
   bundle.putStringArrayList("bundle_zip", arr_zip);	
   bundle.putStringArrayList("bundle_pow", arr_pow);	
   bundle.putStringArrayList("bundle_phone1", arr_phone1);	
   bundle.putStringArrayList("bundle_phone2", arr_phone2);	
   bundle.putStringArrayList("bundle_fax", arr_fax);	
   bundle.putStringArrayList("bundle_homepage", arr_homepage);	
   bundle.putStringArrayList("bundle_hospital", arr_hopital);	
   bundle.putStringArrayList("bundle_offer", arr_offer);	
   bundle.putStringArrayList("bundle_additional", arr_additional);	
   bundle.putStringArrayList("bundle_education", arredu);	
   bundle.putStringArrayList("bundle_lang", arr_lang);	
		
		return bundle;
	}

}
